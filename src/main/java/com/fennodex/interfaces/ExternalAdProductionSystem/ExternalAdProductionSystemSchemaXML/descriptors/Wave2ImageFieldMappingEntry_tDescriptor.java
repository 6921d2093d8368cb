package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.descriptors;

import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2ImageFieldMappingEntry_t;
import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2ImageFieldMappingEntry_tChoice;
import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2ImageFieldMappingEntry_tChoice2;

/**
 * Class Wave2ImageFieldMappingEntry_tDescriptor.
 */
@SuppressWarnings("rawtypes")
public class Wave2ImageFieldMappingEntry_tDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
	private java.lang.String _xmlName = "Wave2ImageFieldMappingEntry_t";

	/**
	 * Field _identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor _identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2ImageFieldMappingEntry_tDescriptor() {
		// Describes the type as a sequence of two groups, each held by a container field: first
		// the Wave2ImageFieldMappingEntry_tChoice group, then the
		// Wave2ImageFieldMappingEntry_tChoice2 group.
		super();
		_elementDefinition = false;
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2ImageFieldMappingEntry_tChoice
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Wave2ImageFieldMappingEntry_tChoice.class,
				"_wave2ImageFieldMappingEntry_tChoice", "-error-if-this-is-used-",
				org.exolab.castor.xml.NodeType.Element);
		// Handler for the first group. setValue rethrows any failure, including a wrong object
		// type, as IllegalStateException with only the original exception's text.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public Object getValue(final Object object) throws IllegalStateException {
				final Wave2ImageFieldMappingEntry_t target = (Wave2ImageFieldMappingEntry_t) object;
				return target.getWave2ImageFieldMappingEntry_tChoice();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					final Wave2ImageFieldMappingEntry_t target = (Wave2ImageFieldMappingEntry_t) object;
					target.setWave2ImageFieldMappingEntry_tChoice((Wave2ImageFieldMappingEntry_tChoice) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent) {
				// A fresh, empty choice object is created for each occurrence before its members
				// are filled in.
				return new Wave2ImageFieldMappingEntry_tChoice();
			}
		};
		desc.setSchemaType("com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2ImageFieldMappingEntry_tChoice");
		desc.setHandler(handler);
		// As a container the group has no element of its own; its members are read and written
		// directly inside this type's element. The placeholder XML name given to this descriptor
		// is therefore never meant to appear in a document.
		desc.setContainer(true);
		// Links the group's own descriptor so its member elements can be resolved. A new
		// descriptor instance is built each time this constructor runs.
		desc.setClassDescriptor(new com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.descriptors.Wave2ImageFieldMappingEntry_tChoiceDescriptor());
		desc.setNameSpaceURI("http://www.atex.com/ExternalAdProductionInterfaceSchemaXML");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// Registration order is the sequence order, so this group comes before the second one.
		addSequenceElement(desc);
		// -- validation code for: _wave2ImageFieldMappingEntry_tChoice
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// The group must occur once; together with setRequired above, a missing group fails
		// validation.
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2ImageFieldMappingEntry_tChoice2
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Wave2ImageFieldMappingEntry_tChoice2.class,
				"_wave2ImageFieldMappingEntry_tChoice2", "-error-if-this-is-used-",
				org.exolab.castor.xml.NodeType.Element);
		// Same handler pattern, for the second group.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public Object getValue(final Object object) throws IllegalStateException {
				final Wave2ImageFieldMappingEntry_t target = (Wave2ImageFieldMappingEntry_t) object;
				return target.getWave2ImageFieldMappingEntry_tChoice2();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					final Wave2ImageFieldMappingEntry_t target = (Wave2ImageFieldMappingEntry_t) object;
					target.setWave2ImageFieldMappingEntry_tChoice2((Wave2ImageFieldMappingEntry_tChoice2) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent) {
				return new Wave2ImageFieldMappingEntry_tChoice2();
			}
		};
		desc.setSchemaType("com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2ImageFieldMappingEntry_tChoice2");
		desc.setHandler(handler);
		desc.setContainer(true);
		desc.setClassDescriptor(new com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.descriptors.Wave2ImageFieldMappingEntry_tChoice2Descriptor());
		desc.setNameSpaceURI("http://www.atex.com/ExternalAdProductionInterfaceSchemaXML");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		// -- validation code for: _wave2ImageFieldMappingEntry_tChoice2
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
		return Wave2ImageFieldMappingEntry_t.class;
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
		// The schema type name. isElementDefinition stays false because this describes a named
		// type, not a global element.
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
