/*
 * Chooses whether writers emit binary DER bytes or base64 PEM text.
 */
package com.tordafen.fileutils.cert;

public enum PKIDataEncoding
{
    DER,
    PEM
    ;
}
