/*
 * Holds one username and password pair set by constructor or setter; getUserCredentials builds a
 * new HashMap on each call under the keys "username" and "password", so editing that map leaves
 * the stored values unchanged.
 */
package de.telderel.commons;

import java.util.HashMap;
import java.util.Map;

public class UserCredentials {

	private String user;
	private String pass;
	
	public UserCredentials() {}
	public UserCredentials(String username, String password) {
		setUserCredentials(username, password);
	}
	
	public void setUserCredentials(String username, String password) {
		user = username;
		pass = password;
	}
	
	public Map<String, String> getUserCredentials() {
		Map<String, String> creds = new HashMap<>();
		creds.put("username", user);
		creds.put("password", pass);
		return creds;
	}
	
	public String getUsername() {
		return user;
	}
	
	public String getPassword() {
		return pass;
	}
	
}
