/*
 * Writes a plain text log to a file through the FileConnection API, one CR LF line at a time. The
 * constructor replaces any old file and writes a header block. If opening fails, later writes go
 * to a stream that drops them, so callers can keep logging without checks.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class LogWriter {
   private String header;
   public boolean enabled;
   public OutputStream stream;
   public int errorCount;
   public FileConnection file;

   public LogWriter(String path, String header) {
      try {
         this.header = header;
         this.enabled = true;
         this.file = (FileConnection)Connector.open("file:///" + path);
         // Deleting first means each run starts a new file rather than appending to the old one.
         if (this.file.exists()) {
            this.file.delete();
         }

         if (!this.file.exists()) {
            this.file.create();
         }

         this.stream = this.file.openOutputStream(this.file.fileSize());
         this.writeLine("-----");
         this.writeLine((new Date()).toString());
         this.writeLine(this.header);
         this.writeLine("Started...");
      } catch (Exception e) {
         // Fall back to a stream that discards everything, and release the file if it was opened
         this.stream = new NullOutputStream();
         try {
            if (this.file != null) {
               this.file.close();
            }
         } catch (IOException closeError) {
         }
      }

   }

   public final void writeLine(String line) throws IOException {
      this.stream.write(line.getBytes("UTF-8"));
      this.stream.write(new byte[]{13, 10});
   }

   public final void logError(Exception error, ErrorListener source) {
      try {
         ++this.errorCount;
         error.printStackTrace();
         // The error is counted and printed even when enabled is false; only the file lines depend
         // on it.
         if (this.enabled) {
            this.writeLine("Error:");
            this.writeLine(error.toString() + (source == null ? "" : " at " + source.describe()));
         }
      } catch (IOException e) {
      }

   }
}
