/*
 * Runs JDBCConnectionJNDI against an in-memory H2 database served by a proxy JNDI context, as a
 * servlet container would serve it. The test creates a table, inserts through a reused prepared
 * statement, checks that a rollback undoes an insert made with auto-commit off, queries, and
 * closes. A name the context does not serve must fail at construction.
 */
package de.telderel.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JDBCConnectionJNDITest {

	/**
	 * Does the servlet container's part: serves an H2 data source under java:/comp/env/jdbc/test.
	 */
	public static class ContainerContextFactory implements InitialContextFactory {
		/**
		 * Each call builds a new data source, but DB_CLOSE_DELAY=-1 keeps the in-memory database
		 * alive between connections, so every lookup reaches the same table. Only a lookup of the
		 * exact full name succeeds; other lookups throw NameNotFoundException, and every other
		 * Context method returns null.
		 */
		@Override
		public Context getInitialContext(Hashtable<?, ?> environment) {
			JdbcDataSource ds = new JdbcDataSource();
			ds.setURL("jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
			return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
					(proxy, method, args) -> {
						if (method.getName().equals("lookup") && "java:/comp/env/jdbc/test".equals(args[0]))
							return ds;
						if (method.getName().equals("lookup"))
							throw new NameNotFoundException(String.valueOf(args[0]));
						return null;
					});
		}
	}

	@BeforeAll
	static void bindDataSource() {
		// Setting this system property before any InitialContext is created makes JNDI use the
		// factory above.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, ContainerContextFactory.class.getName());
	}

	@Test
	void worksThroughJndiDataSource() throws Exception {
		JDBCConnectionJNDI jdbc = new JDBCConnectionJNDI("jdbc/test");
		assertFalse(jdbc.execute("CREATE TABLE kraftwerk (nr VARCHAR(10), name VARCHAR(40))"));
		PreparedStatement insert = jdbc.prepareStatement("INSERT INTO kraftwerk VALUES (?, ?)");
		insert.setString(1, "BNA0001");
		insert.setString(2, "Nord");
		assertEquals(1, jdbc.executePreparedUpdate(insert));

		jdbc.setAutoCommit(false);
		insert.setString(1, "BNA0002");
		jdbc.executePreparedUpdate(insert);
		// Only the second insert ran without auto-commit, so the rollback removes it and the count
		// stays 1.
		jdbc.rollback();
		ResultSet count = jdbc.executeQuery("SELECT COUNT(*) FROM kraftwerk");
		count.next();
		assertEquals(1, count.getInt(1));

		PreparedStatement query = jdbc.prepareStatement("SELECT name FROM kraftwerk WHERE nr = ?");
		query.setString(1, "BNA0001");
		ResultSet rs = jdbc.executePreparedQuery(query);
		assertTrue(rs.next());
		assertEquals("Nord", rs.getString(1));

		jdbc.closeAll();
		assertTrue(jdbc.isClosed());
	}

	@Test
	void unknownResourceFails() {
		// A name the context does not serve makes the constructor throw a RuntimeException.
		assertThrows(RuntimeException.class, () -> new JDBCConnectionJNDI("jdbc/unbekannt"));
	}

}
