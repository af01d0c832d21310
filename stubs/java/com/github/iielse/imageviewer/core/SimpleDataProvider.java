package com.github.iielse.imageviewer.core;

import java.util.ArrayList;
import java.util.List;

import app.image.Identifiable;

/** Stand-in for the imageviewer library (not served): a fixed list of items. */
public class SimpleDataProvider implements DataProvider {
    private final List<Identifiable> list;

    public SimpleDataProvider(List<? extends Identifiable> list) {
        this.list = new ArrayList<>(list);
    }

    @Override
    public List<Identifiable> loadInitial() {
        return list;
    }
}
