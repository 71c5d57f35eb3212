/*
 * ContentStore.shared is the single store that the screens read. load replaces its item list
 * wholesale, and isVideo and isAudio classify a file by its lowercased extension.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The video and audio files of one folder.
 */
public final class ContentStore {
    public static final ContentStore shared = new ContentStore();

    /**
     * The entries are lowercase and are matched against the lowercased result of extension, so
     * "talk.MP3" counts as audio.
     */
    public static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "mkv", "avi", "mov", "3gp", "webm");
    public static final List<String> AUDIO_TYPES = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac");

    public List<File> items = new ArrayList<>();

    public static boolean isVideo(File file) {
        return VIDEO_TYPES.contains(extension(file));
    }

    public static boolean isAudio(File file) {
        return AUDIO_TYPES.contains(extension(file));
    }

    public static String extension(File file) {
        String name = file.getName();
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole name
        // is used; "archive.tar.mp4" gives "mp4".
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Replaces the items with the folder's video and audio files, sorted by name; a missing folder
     * gives none.
     */
    public void load(File folder) {
        ArrayList<File> found = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            // Files are ordered by comparing their paths as strings, so "film.mp4" comes before
            // "song.ogg", and capitals sort before lowercase letters.
            Arrays.sort(files);
            for (File file : files) {
                // isFile skips directories, even when a directory's name ends in a media
                // extension.
                if (file.isFile() && (isVideo(file) || isAudio(file))) {
                    found.add(file);
                }
            }
        }
        // A new list is assigned instead of the old one being cleared, so a reader holding the old
        // list keeps it intact.
        items = found;
    }
}
