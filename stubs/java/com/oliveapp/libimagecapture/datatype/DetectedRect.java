// Stand-in for the OliveApp image capture SDK (com.oliveapp.libimagecapture), written for this
// project. The outline of a card found in a picture; the stand-in finds none, so it hands on null.
package com.oliveapp.libimagecapture.datatype;

public class DetectedRect {
}
