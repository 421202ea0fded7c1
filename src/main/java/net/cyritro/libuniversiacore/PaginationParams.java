package net.cyritro.libuniversiacore;

import com.google.gson.annotations.SerializedName;

/**
 * Page request sent as "paginationParams": the page (block) and the number of items per page.
 */
public class PaginationParams {

    @SerializedName("block")
    private int block;
    @SerializedName("perBlock")
    private int rows;

    public PaginationParams(int block, int rows) {
        this.block = block;
        this.rows = rows;
    }

    public int getBlock() {
        return block;
    }

    public int getRows() {
        return rows;
    }
}
