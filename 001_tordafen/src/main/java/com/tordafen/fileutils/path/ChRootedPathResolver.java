package com.tordafen.fileutils.path;

/**
 * Resolves paths in a chrooted environment.
 * <p>
 * In a chrooted environment, a "root" variable is added in the original path.
 * For example, the path "c:\app\chrooted\dir" path can be seen with a fake root
 * as "${root}\\dir".
 */
public class ChRootedPathResolver implements PathResolver {

	/** The root variable used in the chrooted path. */
	private static final String DEFAULT_ROOT_VARIABLE = "${root}";

	/** The real path, used internally in the application. */
	private String path;

	public ChRootedPathResolver(String path) {
		this.path = path;
	}

	/**
	 * Resolves a chrooted path changing the {@code ${root}} variable by the
	 * original path.
	 * 
	 * @param chrootedPath the path chrooted.
	 * @return the absolute path.
	 */
	@Override
	public String resolve(String chrootedPath) {
		String resolvedPath = null;
		// Only a leading "${root}" is replaced; e.g. "${root}\dir" with path "c:\app" becomes
		// "c:\app\dir", and any other path comes back unchanged.
		if (chrootedPath.startsWith(DEFAULT_ROOT_VARIABLE)) {
			resolvedPath = path + chrootedPath.substring(DEFAULT_ROOT_VARIABLE.length());
		} else {
			resolvedPath = chrootedPath;
		}
		return resolvedPath;
	}

	/**
	 * Unresolves the original application path, changing it by the
	 * {@code ${root}} variable.
	 * 
	 * @param absolutePath
	 * @return the chrooted path.
	 */
	@Override
	public String unresolve(String absolutePath) {
		String unresolvedPath = null;
		// This is a plain string prefix test, so with path "c:\app" the path "c:\apple" also
		// becomes "${root}le".
		if (absolutePath.startsWith(path)) {
			unresolvedPath = DEFAULT_ROOT_VARIABLE + absolutePath.substring(path.length());
		} else {
			unresolvedPath = absolutePath;
		}
		return unresolvedPath;
	}

}
