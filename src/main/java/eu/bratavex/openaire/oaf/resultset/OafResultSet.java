/*
 * Contract for producing an endpoint reference to a result set for indexing.
 */
package eu.bratavex.openaire.oaf.resultset;

import javax.xml.ws.wsaddressing.W3CEndpointReference;

public interface OafResultSet {

	public W3CEndpointReference generateResultSetForIndexing();
}
