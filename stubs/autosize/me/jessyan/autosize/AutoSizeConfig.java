// 替身：AndroidAutoSize（me.jessyan.autosize，任何仓库都不提供）的 AutoSizeConfig：只有 App.kt 设的单位开关（dp、sp、副单位）。应用不给设计图尺寸、布局也不用副单位，没有要换算的尺寸，替身只记下设置。
package me.jessyan.autosize;

import me.jessyan.autosize.unit.Subunits;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public static final class UnitsManager {
        private boolean supportDP = true;
        private boolean supportSP = true;
        private Subunits supportSubunits = Subunits.NONE;

        public UnitsManager setSupportDP(boolean supportDP) {
            this.supportDP = supportDP;
            return this;
        }

        public UnitsManager setSupportSP(boolean supportSP) {
            this.supportSP = supportSP;
            return this;
        }

        public UnitsManager setSupportSubunits(Subunits supportSubunits) {
            this.supportSubunits = supportSubunits;
            return this;
        }
    }
}
