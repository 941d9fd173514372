/*
 * Holds one node of a 256-way lookup tree. An inner node has a 256-slot child array; a leaf has no
 * children but carries a code and its bit count.
 */
package app.core;

public final class CodeNode {
    public final CodeNode[] children;
    public final int code;
    public final int bits;

    public static int getBits(CodeNode codeNode) {
        return codeNode.bits;
    }

    public static int getCode(CodeNode codeNode) {
        return codeNode.code;
    }

    public static CodeNode[] getChildren(CodeNode codeNode) {
        return codeNode.children;
    }

    public CodeNode() {
        this.children = new CodeNode[256];
        this.code = 0;
        this.bits = 0;
    }

    /**
     * bits keeps only the low three bits of i2, and 0 maps to 8, so bits is always 1 to 8. For
     * example, i2 = 16 gives 8 and i2 = 11 gives 3.
     */
    public CodeNode(int i, int i2) {
        this.children = null;
        this.code = i;
        int i3 = i2 & 7;
        this.bits = i3 == 0 ? 8 : i3;
    }
}
