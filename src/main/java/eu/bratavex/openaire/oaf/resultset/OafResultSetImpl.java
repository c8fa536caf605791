/*
 * Builds a result set for indexing by reading three injected resources (a record query, a count
 * query and an XSLT stylesheet) into strings. It passes them, with the configured database name,
 * to a database service taken from the locator, which returns the endpoint reference. All four
 * dependencies come in through required setters. The test method logs the reference from one
 * generation.
 */
package eu.bratavex.openaire.oaf.resultset;

import eu.bratavex.enabling.database.rmi.DatabaseService;
import eu.bratavex.enabling.tools.ServiceLocator;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.ws.wsaddressing.W3CEndpointReference;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.io.Resource;

public class OafResultSetImpl implements OafResultSet{

	private ServiceLocator<DatabaseService> dbServiceLocator;

	private String openaireDB;

	private Resource sqlFileForIndex;
	private Resource sqlCountFileForIndex;
	private Resource xsltFileForIndex;

	private static final Log log = LogFactory.getLog(OafResultSetImpl.class);

	@Override
	public W3CEndpointReference generateResultSetForIndexing()
	{
		try{
			// Each resource is read fully into its own writer, so the service receives complete
			// texts rather than streams.
			StringWriter sql = new StringWriter();
			StringWriter sqlForSize = new StringWriter();
			StringWriter xslt = new StringWriter();


			// Try-with-resources closes each stream even if copying fails, and a failure on any
			// read stops before the service is called.
			try (InputStream in = sqlFileForIndex.getInputStream()) { IOUtils.copy(in, sql); }
			try (InputStream in = sqlCountFileForIndex.getInputStream()) { IOUtils.copy(in, sqlForSize); }
			try (InputStream in = xsltFileForIndex.getInputStream()) { IOUtils.copy(in, xslt); }

			// The service is looked up again on every call, and the strings must follow this
			// order: database name, record query, count query, stylesheet.
			return dbServiceLocator.getService().alternativeXsltSearchSQL(openaireDB, 
					sql.toString(),	sqlForSize.toString(), xslt.toString());
		}
		catch (IOException e){
			// I/O failures are wrapped unchecked, so the interface method needs no throws clause.
			throw new RuntimeException("Error generating resultset for OAF Index", e);
		}
	}

	public void test()
	{
		log.info("****************************");
		log.info("Generated EPR for OAF index:");
		// This runs a full generation against the database, not a lookup of stored state.
		log.info(generateResultSetForIndexing());
		log.info("****************************");
	}

	@Required
	public void setDbServiceLocator(ServiceLocator<DatabaseService> dbServiceLocator) {
		this.dbServiceLocator = dbServiceLocator;
	}

	public ServiceLocator<DatabaseService> getDbServiceLocator() {
		return dbServiceLocator;
	}
	
	@Required
	public void setOpenaireDB(String openaireDB) {
		this.openaireDB = openaireDB;
	}
	
	public String getOpenaireDB() {
		return openaireDB;
	}
	
	@Required
	public void setSqlFileForIndex(Resource sqlFileForIndex) {
		this.sqlFileForIndex = sqlFileForIndex;
	}
	
	public Resource getSqlFileForIndex() {
		return sqlFileForIndex;
	}
	
	@Required
	public void setXsltFileForIndex(Resource xsltFileForIndex) {
		this.xsltFileForIndex = xsltFileForIndex;
	}
	
	public Resource getXsltFileForIndex() {
		return xsltFileForIndex;
	}
	
	@Required
	public void setSqlCountFileForIndex(Resource sqlCountFileForIndex) {
		this.sqlCountFileForIndex = sqlCountFileForIndex;
	}
	
	public Resource getSqlCountFileForIndex() {
		return sqlCountFileForIndex;
	}
}
