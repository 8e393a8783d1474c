package de.telderel.commons.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * A JDBC connection management helper class. Provides the most important SQL commands.
 */

public class JDBCConnectionJNDI {

    private Connection connection;
    private List<Statement> statements;
    private List<ResultSet> resultSets;
    private List<PreparedStatement> preparedStatements;
    private int connectionId;
    private boolean autoCommitDefault;

    /**
     * Generates a new JDBCConnection object (also connects to the db)
     *
     *
     * @param JNDIResource - JNDI Name
     */
    public JDBCConnectionJNDI(String JNDIResource) {
        this.statements = new ArrayList<Statement>();
        this.resultSets = new ArrayList<ResultSet>();
        this.preparedStatements = new ArrayList<PreparedStatement>();
        try {
            InitialContext initContext = new InitialContext();
            DataSource ds = (DataSource) initContext.lookup("java:/comp/env/" + JNDIResource);
            if (ds != null) {
                this.connection = ds.getConnection();
                // Random value in 0..999, used only in log lines; two open connections can share
                // an id, so it cannot serve as a key.
                this.connectionId = (int)(Math.random() * 1000);
                System.out.println("Connection with id " + this.connectionId + " was opened.");
            } else {
                throw new Exception("Data source not found!");
            }
            // Records the pooled connection's initial auto-commit mode so closeAll() can restore
            // it before handing the connection back to the pool.
            this.autoCommitDefault=connection.getAutoCommit();
        } catch (Exception e) {
            // Any lookup or connect failure, including a missing data source, leaves the object
            // unusable; only the message of the cause is kept.
            throw new RuntimeException("Error when creating datasource: " + e);
        }
    }

    /**
     * Executes a data fetching query on the database
     *
     * @param sql - the SQL query
     * @return - the ResultSet (Don't forget to close it)
     * @throws SQLException - if something goes wrong
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        Statement stmt = this.connection.createStatement();
        // Every statement is kept until closeAll(), so a long-lived instance holds all statements
        // it ever created.
        statements.add(stmt);
        ResultSet rs = stmt.executeQuery(sql);
        // Tracked here so closeAll() closes it even if the caller does not.
        resultSets.add(rs);
        return rs;
    }

    /**
     * Executes a SQL statement on the database
     *
     * @param sql - the SQL statement
     * @return - true, if the returned SQL statement returns a ResultSet, otherwise false
     * @throws SQLException - when the SQL statement is invalid
     */
    public boolean execute(String sql) throws SQLException {
        Statement stmt = this.connection.createStatement();
        statements.add(stmt);
        return stmt.execute(sql);
    }

    /**
     * Prepare a PreparedStatement
     *
     * @param sql - the SQL template
     * @return - the prepared statement object
     * @throws SQLException - if the query is invalid
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        PreparedStatement ps = this.connection.prepareStatement(sql);
        preparedStatements.add(ps);
        return ps;
    }

    /**
     * Executes a prepared statement
     *
     * @param ps - the PreparedStatement object
     * @return - The result set. Don't forget to close this!
     * @throws SQLException - When something goes wrong
     */
    public ResultSet executePreparedQuery(PreparedStatement ps) throws SQLException {
        ResultSet rs = ps.executeQuery();
        // The statement is not tracked here; only statements created by prepareStatement() are
        // closed by closeAll().
        resultSets.add(rs);
        return rs;
    }

    /**
     * Executes a prepared update statement
     *
     * @param ps - the PreparedStatement object
     * @return - the number of changed rows
     * @throws SQLException if something goes wrong
     */
    public int executePreparedUpdate(PreparedStatement ps) throws SQLException {
        // Updates return no result set, so nothing needs tracking.
        return ps.executeUpdate();
    }

    /**
     * Closes all result sets and statements and the connection to the database
     */
    @Deprecated
    public void close() throws SQLException {
        // Unlike the old signature suggests, SQL errors are printed by closeAll() and never
        // thrown.
        this.closeAll();
    }

    /**
     * Closes all result sets and statements and the connection to the database
     */
    public void closeAll() {
        try {
            // Result sets close first, then statements, then the connection. The first
            // SQLException stops the sequence, so later resources and the connection itself stay
            // open.
            for (ResultSet rs : resultSets) {
                if (rs != null) rs.close();
                // Only the loop variable is cleared; the tracking lists keep every entry, so a
                // second closeAll() closes the same objects again.
                rs = null;
            }
            for (Statement stmt : statements) {
                if (stmt != null) stmt.close();
                stmt = null;
            }
            for (PreparedStatement ps : preparedStatements) {
                if (ps != null) ps.close();
                ps = null;
            }
            if (connection != null) {
                // Restores the auto-commit mode captured at construction, so a caller's
                // setAutoCommit(false) does not leak to the next borrower of the pooled
                // connection.
                connection.setAutoCommit(autoCommitDefault);
                connection.close();
                // Dropping the reference makes isClosed() report true and any later query, commit
                // or rollback fail with a NullPointerException.
                connection = null;
                System.out.println("Connection with id " + this.connectionId + " was closed.");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Commits changes to the database
     *
     * @throws SQLException
     */
    public void commit() throws SQLException {
        this.connection.commit();
    }

    /**
     * Cancels the current transaction and starts another one
     *
     * @throws SQLException
     */
    public void rollback() throws SQLException {
        // Only affects work done after setAutoCommit(false).
        this.connection.rollback();
    }

    /**
     * (De)activates auto commit for the connection to the database
     *
     * @param autoCommit
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        this.connection.setAutoCommit(autoCommit);
    }

    /**
     * @return an id for the connection
     */
    public int getConnectionId() {
        return connectionId;
    }

    /**
     * @return whether the connection is closed or not
     */
    public boolean isClosed() throws SQLException {
        // closeAll() drops the connection reference, which counts as closed
        return this.connection == null || this.connection.isClosed();
    }

    /**
     * @return whether auto commit is currently enabled
     */
    public boolean getAutoCommit() throws SQLException {
        return this.connection.getAutoCommit();
    }

    public static void main(String[] args) throws SQLException {
    }


}
