/*
 * Checks that the OafResultSetImpl bean, pointed at an in-memory H2 database, returns an endpoint
 * reference whose records element carries the row count and the transformed rows, escaped and
 * ordered by id.
 */
package eu.bratavex.openaire.oaf.resultset;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Generates the index result set through the shipped context.
 */
public class OafResultSetImplTest {

	@Test
	public void generatesTransformedRecordsInIdOrder() throws Exception {
		// The connection is opened before the context and held until the end, because H2 drops an
		// in-memory database once its last connection closes.
		try (Connection con = DriverManager.getConnection("jdbc:h2:mem:openaire");
				ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext-oaf-resultset.xml")) {
			// Rows go in as 2 then 1, so the expected 1-before-2 output cannot come from insertion
			// order, and the ampersand must come out as &amp;.
			con.createStatement().execute("CREATE TABLE result(id INT, title VARCHAR); INSERT INTO result VALUES (2, 'b & c'), (1, 'a')");
			OafResultSetImpl resultSet = context.getBean(OafResultSetImpl.class);
			resultSet.setOpenaireDB("mem:openaire");
			String epr = resultSet.generateResultSetForIndexing().toString();
			assertTrue(epr, epr.contains("<records size=\"2\"") && epr.contains("<result id=\"1\"><title>a</title></result><result id=\"2\"><title>b &amp; c</title></result>"));
		}
	}
}
