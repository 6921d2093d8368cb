package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.descriptors;

import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.ExternalAdProductionInterfaceDefinition;
import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2Interface;

/**
 * Class ExternalAdProductionInterfaceDefinitionDescriptor.
 */
@SuppressWarnings("rawtypes")
public class ExternalAdProductionInterfaceDefinitionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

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
	private java.lang.String _xmlName = "ExternalAdProductionInterfaceDefinition";

	/**
	 * Field _identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor _identity;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ExternalAdProductionInterfaceDefinitionDescriptor() {
		super();
		_elementDefinition = true;
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		// -- _wave2Interface
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Wave2Interface.class, "_wave2Interface", "Wave2Interface",
				org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public Object getValue(final Object object) throws IllegalStateException {
				final ExternalAdProductionInterfaceDefinition target = (ExternalAdProductionInterfaceDefinition) object;
				return target.getWave2Interface();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					final ExternalAdProductionInterfaceDefinition target = (ExternalAdProductionInterfaceDefinition) object;
					target.setWave2Interface((Wave2Interface) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent) {
				return new Wave2Interface();
			}
		};
		desc.setSchemaType("com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.Wave2Interface");
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://www.atex.com/ExternalAdProductionInterfaceSchemaXML");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		// -- validation code for: _wave2Interface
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
		return ExternalAdProductionInterfaceDefinition.class;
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
