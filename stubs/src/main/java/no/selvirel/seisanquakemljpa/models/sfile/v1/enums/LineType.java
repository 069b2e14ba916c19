// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile.v1.enums;

/**
 * The S-file line types, each with the code that stands in column 80 of its lines.
 */
public enum LineType {
    LINETYPE_1("1"),
    LINETYPE_3("3"),
    LINETYPE_4("4"),
    LINETYPE_5("5"),
    LINETYPE_6("6"),
    LINETYPE_7("7"),
    LINETYPE_E("E"),
    LINETYPE_F("F"),
    LINETYPE_H("H"),
    LINETYPE_I("I"),
    LINETYPE_M("M"),
    LINETYPE_S("S");

    private final String lineType;

    LineType(String lineType) {
        this.lineType = lineType;
    }

    public String getLineType() {
        return lineType;
    }
}
