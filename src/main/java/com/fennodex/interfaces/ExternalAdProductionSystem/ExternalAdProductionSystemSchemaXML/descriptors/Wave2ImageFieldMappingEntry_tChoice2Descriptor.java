package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.descriptors;

import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2ImageFieldMappingEntry_tChoice2;
import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.types.AdbaseFixedBodyText_t;
import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.types.AdbaseFixedImage_t;

/**
 * Class Wave2ImageFieldMappingEntry_tChoice2Descriptor.
 */
@SuppressWarnings("rawtypes")
public class Wave2ImageFieldMappingEntry_tChoice2Descriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _elementDefinition.
	 */
	private boolean _elementDefinition;

	/**
	 * Field _nsPrefix.
	 */
	private java.lang.String _nsPrefix;

	/**
	 * Field _nsURI.
	 */
	private java.lang.String _nsURI = "http://www.atex.com/ExternalAdProductionInterfaceSchemaXML";

	/**
	 * Field _xmlName.
	 */
	private java.lang.String _xmlName;

	/**
	 * Field _identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor _identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2ImageFieldMappingEntry_tChoice2Descriptor() {
		super();
		_elementDefinition = false;
		setCompositorAsChoice();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _adbaseFixedImage
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(AdbaseFixedImage_t.class, "_adbaseFixedImage", "AdbaseFixedImage",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public Object getValue(final Object object) throws IllegalStateException {
				final Wave2ImageFieldMappingEntry_tChoice2 target = (Wave2ImageFieldMappingEntry_tChoice2) object;
				return target.getAdbaseFixedImage();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					final Wave2ImageFieldMappingEntry_tChoice2 target = (Wave2ImageFieldMappingEntry_tChoice2) object;
					target.setAdbaseFixedImage((AdbaseFixedImage_t) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent) {
				return null;
			}
		};
		handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(AdbaseFixedImage_t.class, handler);
		desc.setImmutable(true);
		desc.setSchemaType("AdbaseFixedImage_t");
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.atex.com/ExternalAdProductionInterfaceSchemaXML");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		// -- validation code for: _adbaseFixedImage
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _adbaseFixedBodyText
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(AdbaseFixedBodyText_t.class, "_adbaseFixedBodyText", "AdbaseFixedBodyText",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public Object getValue(final Object object) throws IllegalStateException {
				final Wave2ImageFieldMappingEntry_tChoice2 target = (Wave2ImageFieldMappingEntry_tChoice2) object;
				return target.getAdbaseFixedBodyText();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					final Wave2ImageFieldMappingEntry_tChoice2 target = (Wave2ImageFieldMappingEntry_tChoice2) object;
					target.setAdbaseFixedBodyText((AdbaseFixedBodyText_t) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent) {
				return null;
			}
		};
		handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(AdbaseFixedBodyText_t.class, handler);
		desc.setImmutable(true);
		desc.setSchemaType("AdbaseFixedBodyText_t");
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.atex.com/ExternalAdProductionInterfaceSchemaXML");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		// -- validation code for: _adbaseFixedBodyText
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no
	 *         identity.
	 */
	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return _identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	@Override
	public Class getJavaClass() {
		return Wave2ImageFieldMappingEntry_tChoice2.class;
	}

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpacePrefix() {
		return _nsPrefix;
	}

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and
	 *         unmarshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpaceURI() {
		return _nsURI;
	}

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	@Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	@Override
	public java.lang.String getXMLName() {
		return _xmlName;
	}

	/**
	 * Method isElementDefinition.
	 * 
	 * @return true if XML schema definition of this Class is that
	 *         of a global
	 *         element or element with anonymous type definition.
	 */
	@Override
	public boolean isElementDefinition() {
		return _elementDefinition;
	}

}
