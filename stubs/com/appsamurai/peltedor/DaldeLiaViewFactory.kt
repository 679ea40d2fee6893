// Stand-in for the outside stories SDK's factory of story-group views (its library is not served
// here); the app hands the story bar its own factory.
package com.appsamurai.peltedor

abstract class DaldeLiaViewFactory
