/*
 * Decides whether a parsed NodeElement counts as absent, for instance when it is null or its nil
 * reason is exactly "missing".
 */
package de.telderel.commons.dto;

import de.telderel.commons.dto.xml.NodeElement;

public class DTOTools {
	
	public static boolean isNull(NodeElement node){
		if (node == null){
			return true;
		}
		
		if (node.getNilReason() != null && node.getNilReason().equals("missing")){
			return true;
		}
		
		if (node.equals("")){
			return true;
		}
		
		return false;
	}

}
