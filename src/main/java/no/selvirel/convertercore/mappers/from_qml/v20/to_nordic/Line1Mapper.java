package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.mappers.from_qml.v20.to_nordic.helpers.GeneralLineHelper;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Magnitude;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.basicevent.Origin;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventType;
import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.bedtypes.enums.EventTypeCertainty;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line1;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        uses = GeneralLineHelper.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class Line1Mapper {

    public static Line1Mapper INSTANCE = Mappers.getMapper(Line1Mapper.class);

    public abstract Line1 mapLine1(String magID, Origin origin, List<Magnitude> magnitudes, EventType eventType, EventTypeCertainty typeCertainty);

    @AfterMapping
    protected void setTime(@MappingTarget Line1 line1, Origin origin) {
    }

    @AfterMapping
    protected void setEventID(@MappingTarget Line1 line1, EventType eventType, EventTypeCertainty eventTypeCertainty) {
    }

    @AfterMapping
    protected void depthConverion(@MappingTarget Line1 line1) {
    }

    @AfterMapping
    protected void setMagnitudes(@MappingTarget Line1 line1, String magID, List<Magnitude> magnitudes) {
    }

    @AfterMapping
    protected void setDepthIndLocatingIndAndFixOfTime(@MappingTarget Line1 line1, Origin origin) {
    }

    @AfterMapping
    protected void setDistanceIndicator(@MappingTarget Line1 line1, Origin origin) {
    }

    @AfterMapping
    protected void setTimeIfCompositeTimeIsNull() {
    }

    @AfterMapping
    protected void alternativeSourceOfHypoCenterRepAgency(@MappingTarget Line1 line1, Origin origin) {
    }

    @AfterMapping
    protected void fixHypoCenterRepAgency(@MappingTarget Line1 line1) {
    }
}
