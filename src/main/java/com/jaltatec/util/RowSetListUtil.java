package com.jaltatec.util;

import com.jaltatec.builder.base.data.EFRowSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明： List<EFRowSet> 工具类
 *
 */
public final class RowSetListUtil {

    /**
     * True when both lists have the same size and each row set of the first is contained in the
     * second, matched by equals. Each match takes the first unused index in the second list, so a
     * row set that appears twice in the first list must appear twice in the second.
     */
    public static boolean existSameContent(List<EFRowSet> rowSetList1,List<EFRowSet> rowSetList2){
        if(rowSetList1 == rowSetList2){
            return true;
        }
        if(rowSetList1 == null && rowSetList2 == null){
            return true;
        }
        if(rowSetList1 == null || rowSetList2 == null){
            return false;
        }
        // Two empty lists count as equal content, like two nulls.
        if(rowSetList1.size()==0 && rowSetList2.size() == 0){
            return true;
        }
        if(rowSetList1.size()!= rowSetList2.size()){
            return false;
        }
        List<Integer> rowSetList2Index = new ArrayList<>();
        EFRowSet rowSet = null;
        int rowSetindex,i;
        for ( i = 0;i<rowSetList1.size();i++){
            rowSet = rowSetList1.get(i);
            if(!rowSetList2.contains(rowSet)){
                return false;
            }
            rowSetindex = rowSetList2.indexOf(rowSet);
            while(rowSetList2Index.contains(rowSetindex)){
                int next = rowSetList2.subList(rowSetindex + 1, rowSetList2.size()).indexOf(rowSet);
                if(next == -1){
                    return false;
                }
                rowSetindex += next + 1;
            }
            rowSetList2Index.add(rowSetindex);
        }
        return true;
    }
}
