package dt.util.gamepu;

/**
 * Shared settings and flags of the game helpers.
 */
public class Constants {
    // Where LoadExit.regExit fetches the exit list: the stub list server on this machine (see README).
    public static String URL_EXIT = "http://localhost:8000/exit.txt";
    // Set by DialogExit.CancelClick when the package check passes.
    public static boolean game = false;
}
