// Stand-in for the seisanquakemljpa model library: only the members convertercore uses.
package no.selvirel.seisanquakemljpa.models.sfile;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line3;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line5;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line6;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line7;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineE;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineF;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineH;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineI;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM1;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineM2;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineS;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

/**
 * One event of an S-file: its lines by type. The first type 1 line is the prime estimate; the M
 * lines come in pairs, lineM1s[i] with lineM2s[i]. Phase lines are Line4 in the original Nordic
 * layout and Line4Dto in Nordic2.
 */
@Data
public class Sfile {
    private List<Line1> type1Lines = new ArrayList<>();
    private List<Line3> type3Lines = new ArrayList<>();
    private List<Line5> type5Lines = new ArrayList<>();
    private List<Line6> type6Lines = new ArrayList<>();
    private Line7 line7;
    private LineE lineE;
    private List<LineF> lineFs = new ArrayList<>();
    private List<LineH> lineHs = new ArrayList<>();
    private List<LineI> lineIs = new ArrayList<>();
    private List<LineM1> lineM1s = new ArrayList<>();
    private List<LineM2> lineM2s = new ArrayList<>();
    private List<LineS> lineSs = new ArrayList<>();
    private List<Line4> type4Lines = new ArrayList<>();
    private List<Line4Dto> type4DtoLines = new ArrayList<>();

    private static final String NORDIC_HEADER =
            " STAT SP IPHASW D HRMM SECON CODA AMPLIT PERI AZIMU VELO AIN AR TRES W  DIS CAZ7";
    private static final String NORDIC2_HEADER =
            " STAT COM NTLO IPHASE   W HHMM SS.SSS   PAR1  PAR2 AGA OPE  AIN  RES W  DIS CAZ7";

    /**
     * Writes the event's Nordic text: type 1 first, the other header lines, the type 7 line of the
     * phase layout, the phase lines and a blank line at the end. Each line ends with "\n", so the
     * texts of several events can follow one another. The type 7 line is the standard one of the
     * layout written (Nordic2 when there are Line4Dto lines), whatever line7 holds.
     */
    public String toNordic() {
        List<String> lines = new ArrayList<>();
        type1Lines.forEach(line -> lines.add(line.toNordic()));
        if (lineE != null) {
            lines.add(lineE.toNordic());
        }
        lineHs.forEach(line -> lines.add(line.toNordic()));
        lineFs.forEach(line -> lines.add(line.toNordic()));
        for (int i = 0; i < Math.max(lineM1s.size(), lineM2s.size()); i++) {
            if (i < lineM1s.size()) {
                lines.add(lineM1s.get(i).toNordic());
            }
            if (i < lineM2s.size()) {
                lines.add(lineM2s.get(i).toNordic());
            }
        }
        type3Lines.forEach(line -> lines.add(line.toNordic()));
        type5Lines.forEach(line -> lines.add(line.toNordic()));
        type6Lines.forEach(line -> lines.add(line.toNordic()));
        lineSs.forEach(line -> lines.add(line.toNordic()));
        lineIs.forEach(line -> lines.add(line.toNordic()));
        lines.add(type4DtoLines.isEmpty() ? NORDIC_HEADER : NORDIC2_HEADER);
        type4Lines.forEach(line -> lines.add(line.toNordic()));
        type4DtoLines.forEach(line -> lines.add(line.toNordic()));
        lines.add("");
        return String.join("\n", lines) + "\n";
    }
}
