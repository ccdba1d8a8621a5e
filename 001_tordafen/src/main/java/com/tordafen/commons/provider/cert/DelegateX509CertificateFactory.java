/*
 * Implements the CertificateFactory SPI for X.509 by forwarding each engine method it overrides to
 * a real CertificateFactory taken from a named provider. The constructor resolves the provider by
 * the name SecurityUtils reports and asks SecurityServiceFactory for an X.509 factory from it.
 * Each engine method then returns the delegate's result, or lets its exception pass through,
 * unchanged. Parsing, supported encodings and errors are therefore those of the wrapped provider.
 */
package com.tordafen.commons.provider.cert;

import com.tordafen.commons.algorithm.SecurityServiceFactory;
import com.tordafen.commons.cert.SecurityUtils;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateFactorySpi;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DelegateX509CertificateFactory extends CertificateFactorySpi {

	/**
	 * Set once in the constructor and read by every engine method; the instance keeps no other
	 * state.
	 */
	private CertificateFactory factory;
	
	/**
	 * Public and without arguments, so the class can be created from the class name registered in
	 * a provider.
	 */
	public DelegateX509CertificateFactory() throws GeneralSecurityException {
		final Provider provider = Security.getProvider(SecurityUtils.getProviderName());
		factory = SecurityServiceFactory.createCertificateFactory("X.509", provider);
	}

	@Override
	public Certificate engineGenerateCertificate(InputStream inStream) 
			throws CertificateException {
		return factory.generateCertificate(inStream);
	}

	@Override
	public Collection<? extends Certificate> engineGenerateCertificates(
			InputStream inStream) throws CertificateException {
		return factory.generateCertificates(inStream);
	}

	@Override
	public CRL engineGenerateCRL(InputStream inStream) throws CRLException {
		return factory.generateCRL(inStream);
	}

	@Override
	public Collection<? extends CRL> engineGenerateCRLs(InputStream inStream)
			throws CRLException {
		return factory.generateCRLs(inStream);
	}

	@Override
	public CertPath engineGenerateCertPath(InputStream inStream) throws CertificateException {
		return factory.generateCertPath(inStream);
	}

	@Override
	public CertPath engineGenerateCertPath(InputStream inStream, String encoding) throws CertificateException {
		return factory.generateCertPath(inStream, encoding);
	}

	@Override
	public CertPath engineGenerateCertPath(List<? extends Certificate> certificates) throws CertificateException {
		return factory.generateCertPath(certificates);
	}

	/**
	 * Returns the delegate's own iterator, so the listed encodings are those the wrapped factory
	 * supports.
	 */
	@Override
	public Iterator<String> engineGetCertPathEncodings() {
		return factory.getCertPathEncodings();
	}
}
