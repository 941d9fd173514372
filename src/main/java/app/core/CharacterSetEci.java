package app.core;

public class CharacterSetEci {
}
