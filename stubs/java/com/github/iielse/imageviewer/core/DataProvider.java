package com.github.iielse.imageviewer.core;

import java.util.List;

import app.image.Identifiable;

/** Stand-in for the imageviewer library (not served): the items the viewer pages through. */
public interface DataProvider {
    List<Identifiable> loadInitial();
}
