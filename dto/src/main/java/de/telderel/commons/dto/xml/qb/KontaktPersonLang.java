/*
 * Report element holding nothing beyond NodeElement's nilReason attribute.
 */
package de.telderel.commons.dto.xml.qb;

import de.telderel.commons.dto.xml.NodeElement;

public class KontaktPersonLang extends NodeElement {
}
