package com.tordafen.fileutils.cert;

import com.tordafen.commons.algorithm.SecurityServiceFactory;
import com.tordafen.commons.utils.CastUtils;
import com.tordafen.fileutils.IOUtilities;
import com.tordafen.fileutils.io.InputFileSource;
import com.tordafen.fileutils.io.InputMemorySource;
import com.tordafen.fileutils.io.InputSource;
import com.tordafen.fileutils.io.ReadingOutput;
import com.tordafen.fileutils.io.ReadingOutputs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.openssl.PEMParser;

/**
 * Utility class for loading X509 certificates using its binary implementation (DER coded) or string
 * implementation (PEM or Base64 coded). It allows loading of one or multiple certificates and
 * supports different input sources.
 */
public final class X509CertificateLoader
{
	/**
	 * Used by {@link #loadCertificates(File, String)} method to retrieve a collection of
	 * certificates using PKCS#7 format.
	 */
	public static final String PKCS7_ENCODING = "PKCS7";

	/**
	 * Used by {@link #loadCertificates(File, String)} method to retrieve a collection of
	 * certificates using PkiPath format.
	 */
	public static final String PKIPATH_ENCODING = "PkiPath";
	
	/**
	 * Used by {@link #loadCertificates(File, String)} method to retrieve a collection of
	 * certificates using OpenSSL PEM format.
	 */
	public static final String OPENSSL_PEM_ENCODING = "OpenSSL_PEM";
	
	/**
	 * Private constructor to avoid instantiation.
	 */
	private X509CertificateLoader()
	{
		// nothing to do
	}
	
	
	/**
	 * Loads a collection of X509 certificate readings.
	 * 
	 * @param files
	 *            The list of files to read the X509 certificates from.
	 * 
	 * @return The list of readings that will contain, in turn, each X509 certificate read.
	 */
	public static ReadingOutputs<X509Certificate> load(final File[] files)
	{
		// The cast picks the String overload; a bare null would be ambiguous between the Provider
		// and String versions.
		return load(files, (String)null);
	}

	/**
	 * Loads a collection of X509 certificate readings.
	 * 
	 * @param files
	 *            The list of files to read the X509 certificates from.
	 * 
	 * @param provider
	 *            The provider to use for ASN.1 decoding. (<code>null</code> for default provider).
	 * 
	 * @return The list of readings that will contain, in turn, each X509 certificate read.
	 */
	public static ReadingOutputs<X509Certificate> load(final File[] files, final Provider provider)
	{
		// Only the provider's name is passed on, so the factory is looked up by name rather than
		// using this Provider instance directly.
		return load(files, nameOrNull(provider));
	}

	/**
	 * Loads a collection of X509 certificate readings.
	 * 
	 * @param files
	 *            The list of files to read the X509 certificates from.
	 * 
	 * @param provider
	 *            The provider name to use for ASN.1 decoding. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return The list of readings that will contain, in turn, each X509 certificate read.
	 */
	public static ReadingOutputs<X509Certificate> load(final File[] files, final String provider)
	{
		// Produces one reading per file, in the same order as the array; a failing file never
		// stops the loop.
		final ReadingOutputs<X509Certificate> readingOutputs = new ReadingOutputs<>();

		for (int i = 0; i < files.length; ++i)
		{
			ReadingOutput<X509Certificate> readingOutput = null;

			// Any exception, including a runtime one, is stored in the reading instead of being
			// thrown, so callers must check each reading for an error.
			try
			{
				final X509Certificate certificate = load(files[i], provider);
				readingOutput = new ReadingOutput<>(certificate);
			}
			catch (final Exception e)
			{
				readingOutput = new ReadingOutput<>(e);
			}

			readingOutputs.add(readingOutput);
		}

		return readingOutputs;
	}

	/**
	 * Loads a collection of X509 certificate readings.
	 * 
	 * @param dataCollection
	 *            Data list to read the X509 certificates from.
	 * 
	 * @return The list of readings that will contain, in turn, each X509 certificate read.
	 */
	public static ReadingOutputs<X509Certificate> load(final Collection<byte[]> dataCollection)
	{
		return load(dataCollection, (String)null);
	}

	/**
	 * Loads a collection of X509 certificate readings.
	 * 
	 * @param dataCollection
	 *            Data list to read the X509 certificates from.
	 * 
	 * @param provider
	 *            The provider to use for ASN.1 decoding. (<code>null</code> for default provider).
	 * 
	 * @return The list of readings that will contain, in turn, each X509 certificate read.
	 */
	public static ReadingOutputs<X509Certificate> load(final Collection<byte[]> dataCollection, final Provider provider)
	{
		return load(dataCollection, nameOrNull(provider));
	}

	/**
	 * Loads a collection of X509 certificate readings.
	 * 
	 * @param dataCollection
	 *            Data list to read the X509 certificates from.
	 * 
	 * @param provider
	 *            The provider name to use for ASN.1 decoding. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return The list of readings that will contain, in turn, each X509 certificate read.
	 */
	public static ReadingOutputs<X509Certificate> load(final Collection<byte[]> dataCollection, final String provider)
	{
		// One reading per byte array, in iteration order of the collection; failures are recorded
		// per entry rather than thrown.
		final ReadingOutputs<X509Certificate> readingOutputs = new ReadingOutputs<>();

		for (final byte[] data : dataCollection)
		{
			ReadingOutput<X509Certificate> readingOutput = null;

			try
			{
				final X509Certificate certificate = load(data, provider);
				readingOutput = new ReadingOutput<>(certificate);
			}
			catch (final Exception e)
			{
				readingOutput = new ReadingOutput<>(e);
			}

			readingOutputs.add(readingOutput);
		}

		return readingOutputs;
	}
	
	/**
	 * Load a collection of X509 certificates using a specific encoding.
	 *
	 * @param certificateFile
	 * 			Certificate file container to load.
	 * 
	 * @param encoding
	 *            The encoding used in {@link CertPath} to retrieve <code>Certificates</code> list
	 *            from file. (<code>null</code> to auto-detect)
	 * 
	 * @return A collection of X509 certificates.
	 */
	public static X509Certificate[] loadCertificates(final File certificateFile, final String encoding) throws IOException
	{
		return loadCertificates(certificateFile, encoding, null);
	}
	
	/**
	 * Load a collection of X509 certificates using a specific encoding.
	 *
	 * @param certificateFile
	 * 			Certificate file container to load.
	 * 
	 * @param encoding
	 *            The encoding used in {@link CertPath} to retrieve <code>Certificates</code> list
	 *            from file. (<code>null</code> to auto-detect)
	 * 
	 * @param provider
	 *            The provider name to use for loading certificates. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return A collection of X509 certificates.
	 */
	public static X509Certificate[] loadCertificates(final File certificateFile, final String encoding, final String provider) throws IOException
	{	
		// try-with-resources closes the file stream even when parsing fails.
		try (final InputStream input = new FileInputStream(certificateFile);)
		{
			return loadCertificates(input, encoding, provider);
		}
	}
	
	/**
	 * Load a collection of X509 certificates using a specific encoding.
	 *
	 * @param data
	 * 			Certificate data byte array container to load.
	 * 
	 * @param encoding
	 *            The encoding used in {@link CertPath} to retrieve <code>Certificates</code> list
	 *            from file. (<code>null</code> to auto-detect)
	 * 
	 * @return A collection of X509 certificates.
	 */
	public static X509Certificate[] loadCertificates(final byte[] data, final String encoding) throws IOException
	{
		return loadCertificates(data, encoding, null);
	}
	
	/**
	 * Load a collection of X509 certificates using a specific encoding.
	 *
	 * @param data
	 * 			Certificate data byte array container to load.
	 * 
	 * @param encoding
	 *            The encoding used in {@link CertPath} to retrieve <code>Certificates</code> list
	 *            from file. (<code>null</code> to auto-detect)
	 * 
	 * @param provider
	 *            The provider name to use for loading certificates. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return A collection of X509 certificates.
	 */
	public static X509Certificate[] loadCertificates(final byte[] data, final String encoding, final String provider) throws IOException
	{	
		try (final InputStream input = new ByteArrayInputStream(data);)
		{
			return loadCertificates(input, encoding, provider);
		}
	}

	/**
	 * Load a collection of X509 certificates using a specific encoding.
	 *
	 * @param source
	 * 			Certificate input source to load.
	 * 
	 * @param encoding
	 *            The encoding used in {@link CertPath} to retrieve <code>Certificates</code> list
	 *            from file. (<code>null</code> to auto-detect).
	 * 
	 * @return A collection of X509 certificates.
	 */
	public static X509Certificate[] loadCertificates(final InputSource source, final String encoding) throws IOException
	{
		return loadCertificates(source, encoding, null);
	}
	
	/**
	 * Load a collection of X509 certificates using a specific encoding.
	 *
	 * @param source
	 * 			Certificate input source to load.
	 * 
	 * @param encoding
	 *            The encoding used in {@link CertPath} to retrieve <code>Certificates</code> list
	 *            from file. (<code>null</code> to auto-detect).
	 * 
	 * @param provider
	 *            The provider name to use for loading certificates. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return A collection of X509 certificates.
	 */
	public static X509Certificate[] loadCertificates(final InputSource source, final String encoding, final String provider) throws IOException
	{
		// Kept outside the try so the finally block can close both the source and the stream,
		// whether or not openStream succeeded.
		InputStream input = null;

		try
		{
			input = source.openStream();
			return loadCertificates(input, encoding, provider);
		}
		finally
		{
			IOUtilities.close(source, input);
		}
	}

	/**
	 * Load a collection of X509 certificates using a specific encoding.
	 *
	 * @param input
	 * 			Certificate input stream to load.
	 * 
	 * @param encoding
	 *            The encoding used in {@link CertPath} to retrieve <code>Certificates</code> list
	 *            from file. (<code>null</code> to auto-detect).
	 * 
	 * @return A collection of X509 certificates.
	 */
	public static X509Certificate[] loadCertificates(final InputStream input, final String encoding) throws IOException
	{
		return loadCertificates(input, encoding, null);
	}
	
	/**
	 * Load a collection of X509 certificates using a specific encoding.
	 *
	 * @param input
	 * 			Certificate input stream to load.
	 * 
	 * @param encoding
	 *            The encoding used in {@link CertPath} to retrieve <code>Certificates</code> list
	 *            from file. (<code>null</code> to auto-detect).
	 * 
	 * @param provider
	 *            The provider name to use for loading certificates. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return A collection of X509 certificates.
	 */
	public static X509Certificate[] loadCertificates(final InputStream input, final String encoding, final String provider) throws IOException
	{		
		// The result list is filled either directly by the PEM path or from the collection
		// produced by the other paths, never both.
		final List<X509Certificate> certificates = new ArrayList<>();
		
		try
		{
			// The factory is created before the encoding is examined, so an unknown provider name
			// fails even for the OpenSSL PEM path.
			final CertificateFactory certFactory = SecurityServiceFactory.createCertificateFactory("X.509", provider);
			Collection<? extends Certificate> collection = null;
			
			// Compared by exact, case-sensitive match against the constant; any other non-null
			// value goes to generateCertPath as a CertPath encoding name.
			if (OPENSSL_PEM_ENCODING.equals(encoding))
			{
				fillCertificatesFromPEMStream(input, certificates, certFactory);
			}
			else if (encoding != null)
			{
				collection = certFactory.generateCertPath(input, encoding).getCertificates();
			}
			else
			{
				// With no encoding, generateCertificates reads every certificate from the stream,
				// so a file holding several concatenated certificates yields them all.
				collection = certFactory.generateCertificates(input);
			}
			
			// On the PEM path collection is still null here; the list already holds the PEM
			// certificates at this point.
			certificates.addAll(CastUtils.dynamicCastToList(collection, X509Certificate.class));
		}
		catch (Exception e)
		{
			// Every failure, including cast or provider errors, reaches the caller as an
			// IOException with the original cause attached.
			throw new IOException(e.getMessage(), e);
		}

		// An input with no certificates gives an empty array, not null.
		return certificates.toArray(new X509Certificate[certificates.size()]);
	}
	
	
	/*
	 * Private method to fill the certificates list from a stream derived from a PEM certificate file.  
	 */
	private static void fillCertificatesFromPEMStream(final InputStream input, final List<X509Certificate> certificates, final CertificateFactory certFactory) throws IOException
	{
		// The reader uses the platform default charset. Closing the parser also closes the
		// caller's stream.
		try (final PEMParser pemParser = new PEMParser(new InputStreamReader(input));)
		{
		    Object pemObject;

		    // readObject returns null at end of input. PEM objects that are neither certificate
		    // type, such as keys, are skipped silently.
		    while ((pemObject = pemParser.readObject()) != null)
		    {
		        if (pemObject instanceof X509Certificate)
		        {
		        	certificates.add((X509Certificate)pemObject);
		        }
		        else if (pemObject instanceof X509CertificateHolder)
		        {
		        	// Holders are re-encoded and parsed by the given factory so the returned
		        	// objects are JCA X509Certificate instances.
		        	certificates.add(loadCertificate(certFactory, ((X509CertificateHolder)pemObject).getEncoded()));
		        }
		        
		    }
		}
	}

	/**
	 * Loads an X509 certificate from a byte array held on a file.
	 * 
	 * @param file
	 *            File that contains the X509 certificate.
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the file.
	 */
	public static X509Certificate load(final File file) throws IOException
	{
		return load(file, (String)null);
	}

	/**
	 * Loads an X509 certificate from a byte array held on a file.
	 * 
	 * @param file
	 *            File that contains the X509 certificate.
	 * 
	 * @param provider
	 *            The provider to use for ASN.1 decoding. (<code>null</code> for default provider).
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the file.
	 */
	public static X509Certificate load(final File file, final Provider provider) throws IOException
	{
		return load(file, nameOrNull(provider));
	}

	/**
	 * Loads an X509 certificate from a byte array held on a file.
	 * 
	 * @param file
	 *            File that contains the X509 certificate.
	 * 
	 * @param provider
	 *            The provider name to use for ASN.1 decoding. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the file.
	 */
	public static X509Certificate load(final File file, final String provider) throws IOException
	{
		// The single-certificate loaders all funnel through the InputSource overload, which opens
		// and closes the stream.
		final InputSource source = new InputFileSource(file);
		return load(source, provider);
	}

	/**
	 * Loads an X509 certificate from a byte array container.
	 * 
	 * @param data
	 *            The data container that holds the X509 certificate.
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the data container.
	 */
	public static X509Certificate load(final byte[] data) throws IOException
	{
		return load(data, (String)null);
	}

	/**
	 * Loads an X509 certificate from a byte array container.
	 * 
	 * @param data
	 *            The data container that holds the X509 certificate.
	 * 
	 * @param provider
	 *            The provider to use for ASN.1 decoding. (<code>null</code> for default provider).
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the data container.
	 */
	public static X509Certificate load(final byte[] data, final Provider provider) throws IOException
	{
		return load(data, nameOrNull(provider));
	}

	/**
	 * Loads an X509 certificate from a byte array container.
	 * 
	 * @param data
	 *            The data container that holds the X509 certificate.
	 * 
	 * @param provider
	 *            The provider name to use for ASN.1 decoding. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the data container.
	 */
	public static X509Certificate load(final byte[] data, final String provider) throws IOException
	{
		final InputSource source = new InputMemorySource(data);
		return load(source, provider);
	}

	/**
	 * Loads an X509 certificate from an input source.
	 * 
	 * @param source
	 *            The input source that contains the certificate.
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the input source.
	 */
	public static X509Certificate load(final InputSource source) throws IOException
	{
		return load(source, (String)null);
	}

	/**
	 * Loads an X509 certificate from an input source.
	 * 
	 * @param source
	 *            The input source that contains the certificate.
	 * 
	 * @param provider
	 *            The provider to use for ASN.1 decoding. (<code>null</code> for default provider).
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the input source.
	 */
	public static X509Certificate load(final InputSource source, final Provider provider) throws IOException
	{
		return load(source, nameOrNull(provider));
	}

	/**
	 * Loads an X509 certificate from an input source.
	 * 
	 * @param source
	 *            The input source that contains the certificate.
	 * 
	 * @param provider
	 *            The provider name to use for ASN.1 decoding. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the input source.
	 */
	public static X509Certificate load(final InputSource source, final String provider) throws IOException
	{
		InputStream input = null;
		X509Certificate certificate = null;

		try
		{
			input = source.openStream();
			certificate = load(input, provider);
		}
		finally
		{
			// Runs even when openStream or parsing throws, so the source is always released.
			IOUtilities.close(source, input);
		}

		return certificate;
	}

	/**
	 * Loads an X509 certificate from an input stream.
	 * 
	 * @param input
	 *            The input stream that provides the X509 certificate.
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the input stream.
	 */
	public static X509Certificate load(final InputStream input) throws IOException
	{
		return load(input, (String)null);
	}

	/**
	 * Loads an X509 certificate from an input stream.
	 * 
	 * @param input
	 *            The input stream that provides the X509 certificate.
	 * 
	 * @param provider
	 *            The provider to use for ASN.1 decoding. (<code>null</code> for default provider).
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the input stream.
	 */
	public static X509Certificate load(final InputStream input, final Provider provider) throws IOException
	{
		return load(input, nameOrNull(provider));
	}

	private static String nameOrNull(final Provider provider)
	{
		// A null provider maps to a null name, meaning the default provider.
		return provider == null ? null : provider.getName();
	}

	/**
	 * Loads an X509 certificate from an input stream.
	 * 
	 * @param input
	 *            The input stream that provides the X509 certificate.
	 * 
	 * @param provider
	 *            The provider name to use for ASN.1 decoding. (<code>null</code> or empty string
	 *            for default provider).
	 * 
	 * @return The X509 certificate read.
	 * 
	 * @throws IOException
	 *             Error while reading the input stream.
	 */
	public static X509Certificate load(final InputStream input, final String provider) throws IOException
	{
		X509Certificate x509Certificate = null;

		try
		{
			final CertificateFactory factory = SecurityServiceFactory.createCertificateFactory("X.509", provider);
			// Only the first certificate in the stream is read; any following data is ignored.
			final Certificate certificate = factory.generateCertificate(input);

			if (certificate instanceof X509Certificate)
				x509Certificate = (X509Certificate)certificate;
		}
		catch (final Exception e)
		{
			throw new IOException(e.getMessage(), e);
		}

		// Reached when the factory returned something other than an X509Certificate; the caller
		// gets an IOException instead of null.
		if (x509Certificate == null)
		{
			throw new IOException("Error while loading X.509 certificate");
		}

		return x509Certificate;
	}
	
	/**
	 * Load certificate from a byte array container.
	 */
	public static final X509Certificate loadCertificate(final CertificateFactory certFactory, final byte[] encodedCertificate) throws IOException
	{
		X509Certificate cert = null;

		try (final InputStream input = new ByteArrayInputStream(encodedCertificate);)
		{
			cert = loadCertificate(certFactory, input);
		}

		return cert;
	}
	
	/**
	 * Load certificate from given file.
	 */
	public static final X509Certificate loadCertificate(final CertificateFactory certFactory, final File file) throws IOException
	{
		X509Certificate cert = null;
		
		try (final InputStream input = new FileInputStream(file);)
		{
			cert = loadCertificate(certFactory, input);
		}

		return cert;
	}
	
	/**
	 * Load certificate from given stream data.
	 */
	public static final X509Certificate loadCertificate(final CertificateFactory certFactory, final InputStream input) throws IOException
	{
		try
		{
			// The cast is inside the try, so a non-X.509 result becomes an IOException rather than
			// a ClassCastException.
			return (X509Certificate)certFactory.generateCertificate(input);
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

}
