/**
 * Puts every JAXB-mapped type in this package into the OWS namespace, qualifies its elements and
 * binds the ows prefix.
 */
@XmlSchema(namespace = "http://www.opengis.net/ows", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(prefix = "ows", namespaceURI = "http://www.opengis.net/ows"))
package de.telderel.commons.dto.xml.ows;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
