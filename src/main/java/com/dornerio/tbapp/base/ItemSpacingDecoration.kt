package com.dornerio.tbapp.base

/** The spacing decoration that takes a context and a spacing dimension. */
typealias ItemSpacingDecoration = decoration.ItemSpacingDecoration
