package eu.bratavex.enabling.tools;

/**
 * Finds the service of type T.
 */
public interface ServiceLocator<T> {

	T getService();
}
