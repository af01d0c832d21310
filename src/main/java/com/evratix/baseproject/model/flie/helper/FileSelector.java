package com.evratix.baseproject.model.flie.helper;

import android.widget.ArrayAdapter;

import com.evratix.baseproject.model.flie.widget.FileSelectorLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the folders from a default one in a FileSelectorLayout: a tap on a folder (or "..")
 * opens it, a tap on a file hands its path to the listener.
 */
public class FileSelector {

    public interface OnFileSelectListener {
        void onSelected(ArrayList<String> list);
    }

    private final FileSelectorLayout layout;
    private OnFileSelectListener listener;
    private File folder;
    private final List<File> entries = new ArrayList<>();

    private FileSelector(FileSelectorLayout layout) {
        this.layout = layout;
    }

    public static FileSelector with(FileSelectorLayout layout) {
        return new FileSelector(layout);
    }

    public FileSelector listen(OnFileSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public FileSelector setDefaultFile(File file) {
        this.folder = file;
        return this;
    }

    public void setup() {
        layout.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                show(file);
            } else if (listener != null) {
                ArrayList<String> list = new ArrayList<>();
                list.add(file.getPath());
                listener.onSelected(list);
            }
        });
        show(folder);
    }

    /** Lists the folder: its parent, then its folders, then its files, each by name. */
    private void show(File dir) {
        folder = dir;
        entries.clear();
        List<String> names = new ArrayList<>();
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            names.add("..");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                entries.add(file);
                names.add(file.getName());
            }
        }
        layout.setAdapter(new ArrayAdapter<>(layout.getContext(), android.R.layout.simple_list_item_1, names));
    }
}
