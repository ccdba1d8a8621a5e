/*
 * Fetches objects by name from a JNDI naming context, sharing one lazily created context among all
 * callers. setProperties supplies the environment for that context, but only if it is called
 * before the first retrieveContext, because the created context is kept and reused. lookup never
 * throws. A naming failure or type mismatch is logged, and when a default class is given it is
 * replaced by a fresh instance from that class's no-argument constructor; otherwise null is
 * returned.
 */
package com.tordafen.commons.utils;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public final class ServiceLocator {

   private static final LPLogger logger = LPLogger.getLogger(ServiceLocator.class);

   private static Context context;
   private static Properties properties;

   private ServiceLocator() {

   }

   public static synchronized Properties getProperties() {
      return properties;
   }

   public static synchronized void setProperties(final Properties properties) {
      ServiceLocator.properties = properties;
   }

   public static <T> T lookup(final Class<T> serviceClass, final String name) {
      return lookup(serviceClass, name, null);
   }

   public static <T> T lookup(final Class<T> serviceClass, final String name,
         final Class<? extends T> defaultClass) {
      T service = null;

      try {
         logger.info("Starting lookup for " + name);

         final Context context = retrieveContext();
         final Object object = context.lookup(name);
         final Class<? extends Object> foundObjectClass = object.getClass();
         // isAssignableFrom fails when the same class name was loaded by two different class
         // loaders, which is why the mismatch branch logs both loaders; the service then stays
         // null.
         if (serviceClass.isAssignableFrom(foundObjectClass)) {
            service = serviceClass.cast(object);
         } else {
            // Problem with classloaders
            logger.warn("Classloader mismatch !");
            logger.warn("Class of the found object: " + foundObjectClass.getName() + " loaded by"
                  + foundObjectClass.getClassLoader());
            logger.warn("Destination class: " + serviceClass.getName() + " loaded by"
                  + serviceClass.getClassLoader());
         }
      } catch (final Exception e) {
         // Catching Exception also covers a lookup that returns null, since object.getClass() then
         // throws; every failure ends in the default-instance path below.
         logger.fatal(e.getMessage(), e);
      }

      // If not found create a new instance of the object
      if (service == null) {
         logger.warn("Object not found");
         try {
            if (defaultClass != null) {
               logger.info("Trying to create a new instance of " + defaultClass.getName());
               service = defaultClass.getDeclaredConstructor().newInstance();
            }
         } catch (final Exception e) {
            logger.fatal(e.getMessage(), e);
         }
      }

      return service;
   }

   /**
    * Returns the shared naming context, created on first use from the configured properties if any.
    */
   public static synchronized Context retrieveContext() throws NamingException {
      if (context == null) {
         if (properties == null) {
            context = new InitialContext();
         } else {
            context = new InitialContext(properties);
         }
      }
      return context;
   }

}
