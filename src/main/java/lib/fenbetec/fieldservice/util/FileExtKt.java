/*
 * Copies one file's bytes into another through a channel transfer.
 */
package lib.fenbetec.fieldservice.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileExtKt {
    /**
     * Writes the bytes of fileSrc over fileDst, truncating any earlier contents. Returns true on
     * completion; an I/O failure surfaces as IOException after both streams close in the finally
     * blocks.
     */
    public static final boolean copyFile(File receiver, File fileDst, File fileSrc) throws IOException {
        //create source stream
        FileInputStream srcStream = new FileInputStream(fileSrc);
        try {
            //create destination stream
            FileOutputStream dstStream = new FileOutputStream(fileDst);
            try {
                //copy the channel source to channel destination
                dstStream.getChannel().transferFrom(srcStream.getChannel(), 0, srcStream.getChannel().size());
            } finally {
                dstStream.close();
            }
        } finally {
            srcStream.close();
        }
        return true;
    }
}
