/*
 * Tracks a recursion depth against a limit: callers increment on entering a level, decrement on
 * leaving, then ask isDepthAuhorized. When disabled, every depth is authorized.
 */
package com.tordafen.fileutils.access;

public class DepthLevelChecker
{
   private boolean enabled;
   private int maxDepth;
   private int currentDepthLevel;

   public DepthLevelChecker()
   {
      this(0);
   }
   
   public DepthLevelChecker( int maxDepth )
   {
      this( maxDepth, true );
   }
   
   public DepthLevelChecker( int maxDepth, boolean enabled )
   {
      this.enabled = enabled;
      this.maxDepth = maxDepth;
      reset();
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled( boolean enabled )
   {
      this.enabled = enabled;
   }

   public void reset()
   {
      // Starts at -1 so the first increment gives level 0; with maxDepth 0, one increment is
      // authorized and a second (level 1) is not.
      currentDepthLevel = -1;
   }
   
   public int increment()
   {
      ++currentDepthLevel;
      return currentDepthLevel;
   }
   
   public int decrement()
   {
      --currentDepthLevel;
      return currentDepthLevel;
   }
   
   public boolean isDepthAuhorized()
   {
      boolean ok = true;
      if (enabled)
      {
         ok = currentDepthLevel <= maxDepth;
      }
      return ok;
   }
}
