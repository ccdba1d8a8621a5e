/*
 * Lists the names of resources that sit beside a given class, reading them from the jar that holds
 * the class, from the class's own folder on disk, or from class-path roots whose path contains an
 * application name. Every public getResources overload funnels into the five-argument one, which
 * picks the route, and each route applies the same Boolean flag: FALSE lists files and TRUE lists
 * folder names. The pattern is matched as a full regex only for jar entries with the flag FALSE;
 * everywhere else its source text is searched for as a literal substring. Results are entry names
 * inside the jar or bare file names, not absolute file-system paths.
 */
package com.tordafen.commons.utils;

import com.tordafen.fileutils.directory.ListingUtilities;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ResourcesUtils {

   private static final LPLogger logger = LPLogger.getLogger(ResourcesUtils.class);

   private ResourcesUtils() {
   }

   public static final List<String> getResources(final Class<?> c) {
      // The pattern is the package path plus "/", and is used both as a regex and as a literal
      // substring, depending on the branch taken.
      return getResources(c, Pattern.compile(c.getPackageName().replace('.', '/') + "/"), Boolean.TRUE, "");
   }

   public static final List<String> getResources(final Class<?> c, final Pattern pattern) {
      return ResourcesUtils.getResources(c, pattern, Boolean.TRUE, "");
   }

   public static final List<String> getResources(final Class<?> c, final Boolean getDirectory) {
      return getResources(c, Pattern.compile(c.getPackageName().replace('.', '/') + "/"), getDirectory, "");
   }

   public static final List<String> getResources(
         final Class<?> classObject,
         final Pattern pattern,
         final Boolean getDirectory) {
      return ResourcesUtils.getResources(classObject, pattern, getDirectory, "");
   }

   public static final List<String> getResources(
         final Class<?> classObject,
         final Pattern pattern,
         final Boolean getDirectory,
         final String applicationName) {
      List<String> re;
      // An application name that is null or empty (not trimmed) selects the jar-or-folder route;
      // any other value switches to scanning class-path roots.
      if (null != applicationName && !applicationName.isEmpty()) {
         re = getResourcesFromWar(classObject, applicationName, pattern, getDirectory);
      } else {
         re = getResourcesFromJarOrDirectory(classObject, pattern, getDirectory);
      }
      return re;
   }

   private static final List<String> getResourcesFromJarOrDirectory(
         final Class<?> classObject,
         final Pattern pattern,
         final Boolean getDirectory) {
      List<String> re = null;
      // The class's own .class resource URL shows where it was loaded from: a 'jar:file:...!/' URL
      // for a jar, or a 'file:' URL for a folder.
      final URL url = classObject.getResource(classObject.getSimpleName() + ".class");
      // Decoding turns escapes such as %20 back into characters so the path can be opened as a
      // File.
      final String urlString = URLDecoder.decode(url.toString(), StandardCharsets.UTF_8);
      // For 'jar:file:/opt/app/x.jar!/com/tordafen/commons/utils/ResourcesUtils.class', indexOf
      // gives 4, and off Windows the jar path runs from 4+5 up to the '!', giving
      // '/opt/app/x.jar'. On Windows one more character is skipped, so 'jar:file:/C:/x.jar!...'
      // yields 'C:/x.jar'.
      final int indexOf = urlString.indexOf("file:/");
      if (urlString.contains(".jar!")) {
         String res;
         if (OSUtils.isWindows()) {
            res = urlString.substring(indexOf + "file:/".length(), urlString.indexOf("!"));
         } else {
            res = urlString.substring(indexOf + "file:".length(), urlString.indexOf("!"));
         }
         re = getResourcesFromJar(new File(res), pattern, getDirectory);
      } else {
         String res;
         // The folder path ends at the last '/', so it is the class's package folder:
         // 'file:/home/u/classes/com/tordafen/commons/utils/ResourcesUtils.class' gives
         // '/home/u/classes/com/tordafen/commons/utils'.
         if (OSUtils.isWindows()) {
            res = urlString.substring(indexOf + "file:/".length(), urlString.lastIndexOf("/"));
         } else {
            res = urlString.substring(indexOf + "file:".length(), urlString.lastIndexOf("/"));
         }
         re = getResourcesFromDirectory(new File(res), pattern, getDirectory);
      }
      return re;
   }

   private static final List<String> getResourcesFromJar(
         final File file,
         final Pattern pattern,
         final Boolean getDirectory) {
      final ArrayList<String> retval = new ArrayList<String>();
      try (ZipFile zf = new ZipFile(file)) {
         final Enumeration<?> e = zf.entries();

         while (e.hasMoreElements()) {
            final ZipEntry ze = (ZipEntry) e.nextElement();
            final String fileName = ze.getName();
            // Only an explicit FALSE takes the file branch; TRUE and null both fall through to the
            // folder test below.
            if (Boolean.FALSE.equals(getDirectory)) {
               // matches() needs the whole entry name to fit the regex, unlike the substring tests
               // used on the other routes.
               final boolean accept = pattern.matcher(fileName).matches();
               if (accept) {
                  retval.add(fileName);
               }
            } else if (fileName.contains(pattern.pattern()) && !fileName.contains(".") && !fileName.equals(pattern.pattern())
                  && fileName.lastIndexOf("/") >= fileName.indexOf(pattern.pattern()) + pattern.pattern().length()) {
               // The kept part runs from the end of the pattern text to the last slash. With
               // pattern 'com/tordafen/commons/utils/' (27 characters), the entry
               // 'com/tordafen/commons/utils/sub/deep/' gives 'sub/deep'. Entries containing any
               // dot are skipped, which drops files with extensions, and the equality test leaves
               // out the package folder entry itself.
               retval.add(fileName.substring(fileName.indexOf(pattern.pattern()) +
                     pattern.pattern().length(), fileName.lastIndexOf("/")));
            }
         }

      } catch (final IOException e) {
         // A jar that cannot be opened or read is logged, and whatever was collected so far is
         // returned, so callers never see the IOException.
         logger.error(e.getMessage(), e);
      }
      return retval;
   }

   private static final List<String> getResourcesFromWar(
         final Class<?> classObject,
         final String applicationName,
         final Pattern pattern,
         final Boolean getDirectory) {
      final ArrayList<String> retval = new ArrayList<String>();
      try {
         // Each URL the class loader returns for '/' is tested; only those whose path contains the
         // application name are decoded and scanned as folders, and their results are appended in
         // order.
         final Enumeration<URL> resources = classObject.getClassLoader().getResources("/");
         while (resources.hasMoreElements()) {
            final URL resource = resources.nextElement();

            if (resource.getPath().contains(applicationName)) {
               final File file = new File(URLDecoder.decode(resource.getPath(), StandardCharsets.UTF_8));
               retval.addAll(getResourcesFromDirectory(file, pattern, getDirectory));
            }
         }
      } catch (final Exception e) {
         // Any failure is logged and stops the scan, keeping the results from roots already
         // scanned.
         logger.error(e.getMessage(), e);
      }

      return retval;
   }

   private static final List<String> getResourcesFromDirectory(
         final File directory,
         final Pattern pattern,
         final Boolean getDirectory) {
      final ArrayList<String> retval = new ArrayList<String>();
      final File[] fileList = ListingUtilities.listFiles(directory);
      for (final File file : fileList) {
         // The test runs on the whole absolute path with backslashes turned into slashes, so
         // Windows paths can match the slash-separated pattern. When the folder is the class's
         // package folder, every child's path contains the package path, so every child passes.
         final boolean filePatternMatching = file.getAbsolutePath().replace("\\", "/").contains(pattern.pattern());
         if (file.isDirectory()) {
            if (filePatternMatching) {
               // With TRUE a matching folder adds its own name; with FALSE or null it adds every
               // name beneath it, recursively.
               if (Boolean.TRUE.equals(getDirectory)) {
                  retval.add(file.getName());
               } else {
                  retval.addAll(listAllFiles(file.getAbsolutePath()));
               }
            }
         } else {
            // Plain files are kept only for an explicit FALSE, so a null flag yields names found
            // inside subfolders but none from this level.
            if (filePatternMatching && Boolean.FALSE.equals(getDirectory)) {
               retval.add(file.getName());
            }
         }
      }
      return retval;
   }

   /**
    * Walks the tree depth-first, adding each entry's bare name, with a folder's name placed before
    * its contents. Paths are dropped, so equal names in different folders appear more than once.
    * listFiles returns null for a path that is not a readable folder, which gives an empty list.
    */
   private static final List<String> listAllFiles(final String path) {
      final ArrayList<String> retval = new ArrayList<String>();
      final File root = new File(path);
      final File[] list = root.listFiles();
      if (list != null) {
         for (final File f : list) {
            if (f.isDirectory()) {
               retval.add(f.getName());
               retval.addAll(listAllFiles(f.getAbsolutePath()));
            } else {
               retval.add(f.getName());
            }
         }
      }
      return retval;
   }
}
