// 替身：AndroidAutoSize（me.jessyan.autosize，任何仓库都不提供）的副单位枚举：无、pt、in、mm。
package me.jessyan.autosize.unit;

public enum Subunits { NONE, PT, IN, MM }
