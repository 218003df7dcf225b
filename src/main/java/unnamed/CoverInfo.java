package unnamed;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/** A folder of pictures on the device: its name, its path, its first picture and how many. */
public final class CoverInfo implements Serializable {
    public String name;
    public String path;
    public String firstImage;
    public int count;

    public CoverInfo(String name, String path, String firstImage, int count) {
        this.name = name;
        this.path = path;
        this.firstImage = firstImage;
        this.count = count;
    }

    /** The paths of the pictures (.jpg, .jpeg, .png) in folder dir, by name. */
    public static ArrayList<String> pictures(String dir) {
        ArrayList<String> paths = new ArrayList<String>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }
}
