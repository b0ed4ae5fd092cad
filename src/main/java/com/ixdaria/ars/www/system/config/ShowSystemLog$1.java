package com.ixdaria.ars.www.system.config;

import java.util.Comparator;

class ShowSystemLog$1 implements Comparator
{

    public final int compare(Object o1, Object o2)
    {
        // This comparator sorts the dates from recent to old
        return ((String) o1).compareToIgnoreCase ((String) o2) * -1;
    }

    ShowSystemLog$1()
    {
    }

}
