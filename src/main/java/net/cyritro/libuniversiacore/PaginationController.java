package net.cyritro.libuniversiacore;

/**
 * Keeps the page a list asks for next and whether the last page has arrived. Each request takes
 * its page from getPagination, which then moves on to the following page (the lists of the app
 * page on by asking again); setBlock sets the page of the next request and withRestart goes back
 * to the page the controller was created with.
 */
public class PaginationController {

    private final int firstBlock;
    private final int rows;
    private int block;
    private boolean fullFilled = false;

    public PaginationController(int firstBlock, int rows) {
        this.firstBlock = firstBlock;
        this.rows = rows;
        this.block = firstBlock;
    }

    /**
     * The page and page size to request now; the next call gives the following page.
     */
    public PaginationParams getPagination() {
        return new PaginationParams(block++, rows);
    }

    public void setBlock(int block) {
        this.block = block;
    }

    /**
     * With true, goes back to the first page and forgets that the last page was reached.
     */
    public PaginationController withRestart(boolean restart) {
        if (restart) {
            block = firstBlock;
            fullFilled = false;
        }
        return this;
    }

    public boolean isFullFilled() {
        return fullFilled;
    }

    public void setFullFilled(boolean fullFilled) {
        this.fullFilled = fullFilled;
    }
}
