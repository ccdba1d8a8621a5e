package com.tordafen.fileutils.path;

/**
 * Default {@link PathResolver} implementation. Both methods {@code resolve} and
 * {@code unresolve} return the original path.
 */
public class DefaultPathResolver implements PathResolver {

	@Override
	public String resolve(String unresolvedPath) {
		return unresolvedPath;
	}

	@Override
	public String unresolve(String resolvedPath) {
		return resolvedPath;
	}

}
