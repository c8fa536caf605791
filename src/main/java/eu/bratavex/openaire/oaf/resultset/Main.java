/*
 * Loads the Spring context from the classpath XML file, calls test on its OafResultSetImpl bean,
 * then closes the context.
 */
package eu.bratavex.openaire.oaf.resultset;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the context and runs one generation.
 */
public class Main {

	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext-oaf-resultset.xml")) {
			context.getBean(OafResultSetImpl.class).test();
		}
	}
}
