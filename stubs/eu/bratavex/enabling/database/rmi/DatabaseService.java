/*
 * Puts sqlForSize's first value in the size attribute, transforms each sql row, built as a ROW
 * element, through xslt into records, and returns records in an endpoint reference.
 */
package eu.bratavex.enabling.database.rmi;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.wsaddressing.W3CEndpointReference;
import javax.xml.ws.wsaddressing.W3CEndpointReferenceBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the remote database service: runs the queries on the H2 database db.
 */
public class DatabaseService {

	public W3CEndpointReference alternativeXsltSearchSQL(String db, String sql, String sqlForSize, String xslt) {
		try (Connection con = DriverManager.getConnection("jdbc:h2:" + db); Statement st = con.createStatement()) {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element records = doc.createElement("records");
			ResultSet rs = st.executeQuery(sqlForSize);
			rs.next();
			records.setAttribute("size", rs.getString(1));
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new StringReader(xslt)));
			rs = st.executeQuery(sql);
			while (rs.next()) {
				Element row = doc.createElement("ROW");
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.appendChild(doc.createElement(rs.getMetaData().getColumnLabel(i))).setTextContent(rs.getString(i));
				}
				transformer.transform(new DOMSource(row), new DOMResult(records));
			}
			return new W3CEndpointReferenceBuilder().address("jdbc:h2:" + db).referenceParameter(records).build();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
