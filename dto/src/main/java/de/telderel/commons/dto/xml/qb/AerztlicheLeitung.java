/*
 * Adds no properties of its own; it maps the Aerztliche_Leitung element of Kontaktdaten.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

public class AerztlicheLeitung extends NodeElement {
}
