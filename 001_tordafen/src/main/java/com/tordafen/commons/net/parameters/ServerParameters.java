package com.tordafen.commons.net.parameters;

import com.tordafen.commons.net.HttpRequestProperties;

import javax.net.ssl.SSLSocketFactory;

/**
 * Class dedicated to access a distant service (TSA HTTP, CRL over HTTP, LDAP,
 * etc.).
 */
public class ServerParameters extends RuntimeNetworkParameters {

  /** Server URL */
  private String ressourceURL;

  /** HTTP request properties */
  private HttpRequestProperties requestProperties;

  /** This field is used if needed to customize SSL */
  private SSLSocketFactory sslSocketFactory;

  /**
   * Constructor
   * 
   * @param ressourceURL The distant service URL
   */
  public ServerParameters(String ressourceURL) {
    // Timeouts and proxy resolver take the defaults of the no-argument superclass constructor.
    this.ressourceURL = ressourceURL;
  }

  /**
   * Constructor
   * 
   * @param ressourceURL   The distant service URL
   * @param runtimeNetworkParameters The runtime network parameter
   */
  public ServerParameters(String ressourceURL, RuntimeNetworkParameters runtimeNetworkParameters) {
    super(runtimeNetworkParameters);
    this.ressourceURL = ressourceURL;
  }

  /**
   * Copy constructor: the request properties are rebuilt from the source, so header changes on the
   * copy do not reach the original.
   */
  public ServerParameters(ServerParameters serverParameters) {
    super(serverParameters);
    this.ressourceURL = serverParameters.ressourceURL;
    // Goes through the getter, which also creates empty properties on the source if it had none.
    this.requestProperties = new HttpRequestProperties(serverParameters.getRequestProperties());
    // The SSL socket factory and the URL are shared references, not duplicated.
    this.sslSocketFactory = serverParameters.sslSocketFactory;
  }

  /**
   * @return the ressourceURL
   */
  public String getRessourceURL() {
    return ressourceURL;
  }

  /**
   * @param ressourceURL the ressourceURL to set
   */
  public void setRessourceURL(String ressourceURL) {
    this.ressourceURL = ressourceURL;
  }

  /**
   * @return the httpRequestProperties
   */
  public synchronized HttpRequestProperties getRequestProperties() {
    // Created lazily on first access, so this getter never returns null; synchronized so two
    // threads get the same instance.
    if (requestProperties == null) {
      requestProperties = new HttpRequestProperties();
    }
    return requestProperties;
  }

  /**
   * @param httpRequestProperties the httpRequestProperties to set
   */
  public synchronized void setRequestProperties(HttpRequestProperties httpRequestProperties) {
    // Passing null is allowed; the next get creates fresh empty properties.
    this.requestProperties = httpRequestProperties;
  }

  /**
   * @return the sslSocketFactory
   */
  public SSLSocketFactory getSslSocketFactory() {
    return sslSocketFactory;
  }

  /**
   * @param sslSocketFactory the sslSocketFactory to set
   */
  public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
    this.sslSocketFactory = sslSocketFactory;
  }
}
