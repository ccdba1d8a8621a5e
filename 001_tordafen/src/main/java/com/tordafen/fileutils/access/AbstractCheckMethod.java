/*
 * Base for the access checks; it holds one message bundle shared by every subclass for the texts
 * of their denial exceptions.
 */
package com.tordafen.fileutils.access;

import com.tordafen.commons.utils.BundleHelper;

import java.util.ResourceBundle;

public abstract class AbstractCheckMethod implements IFileAccessCheckMethod
{
   protected final static ResourceBundle bundle = BundleHelper.getBundle(AbstractCheckMethod.class);
   
   protected AbstractCheckMethod()
   {
   }
}
