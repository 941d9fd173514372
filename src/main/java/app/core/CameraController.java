package app.core;

public class CameraController {
}
