/*
 * Static wrapper that creates a symbolic link through java.nio.file.Files.
 */
package okio;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.FileAttribute;

public abstract class SymbolicLinks {
  public static void createSymbolicLink(java.nio.file.Path link, java.nio.file.Path target, FileAttribute[] attributes) throws IOException {
    // Any IOException thrown by Files propagates to the caller.
    Files.createSymbolicLink(link, target, attributes);
  }
}
