package com.tordafen.commons.net.parameters;

import com.tordafen.commons.algorithm.LP7MessageDigestAlgorithm;

/**
 * Class dedicated to access to a TSA server.
 */
public class TSAServerParameters extends ServerParameters {

  /** Use it or not the following policy id */
  private boolean policyOIDActivated;

  /** The OID of the time stamp policy */
  private String policyOID;

  /** The Digest algorithm OID */
  private String digestAlgorithmOID;

  /**
   * Constructor
   * 
   * @param serverParameters The server parameters
   */
  public TSAServerParameters(ServerParameters serverParameters) {
    // The policy is off and its OID empty; the digest algorithm defaults to SHA-256.
    this(false, "", serverParameters);
  }

  /**
   * Constructor
   * 
   * @param policyOIDActivated the policy ID activated property
   * @param policyOID          The OID of the time stamp policy
   * @param serverParameters   The server parameters
   */
  public TSAServerParameters(boolean policyOIDActivated, String policyOID, ServerParameters serverParameters) {
    // All server settings are deep-copied as in the ServerParameters copy constructor, so later
    // changes to serverParameters do not affect this object.
    super(serverParameters);
    this.policyOIDActivated = policyOIDActivated;
    this.policyOID = policyOID;
    // The digest OID always starts as SHA-256 whatever the source holds; use setDigestAlgorithmOID
    // to change it.
    this.digestAlgorithmOID = LP7MessageDigestAlgorithm.SHA256.getAlgorithmOID();
  }

  /**
   * @return the policyOIDActivated
   */
  public boolean isPolicyOIDActivated() {
    return policyOIDActivated;
  }

  /**
   * @param policyOIDActivated the policyOIDActivated to set
   */
  public void setPolicyOIDActivated(boolean policyOIDActivated) {
    this.policyOIDActivated = policyOIDActivated;
  }

  /**
   * @return the policyOID
   */
  public String getPolicyOID() {
    return policyOID;
  }

  /**
   * @param policyOID the policyOID to set
   */
  public void setPolicyOID(String policyOID) {
    this.policyOID = policyOID;
  }

  /**
   * @return the digestAlgorithmOID
   */
  public String getDigestAlgorithmOID() {
    return digestAlgorithmOID;
  }

  /**
   * @param digestAlgorithmOID the digestAlgorithmOID to set
   */
  public void setDigestAlgorithmOID(String digestAlgorithmOID) {
    this.digestAlgorithmOID = digestAlgorithmOID;
  }
}
