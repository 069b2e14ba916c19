package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.helpers.Line4Entities;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line4;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class Line4Mapper {

    public static Line4Mapper INSTANCE = Mappers.getMapper(Line4Mapper.class);

    public abstract Line4 mapLine4(Line4Entities l4Entities);

    @AfterMapping
    protected void setStationName(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setInstrumentAndComponent(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setHourMinSec(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setDirectionDegrees(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setPhaseVelocity(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void convPhaseVelocity(@MappingTarget Line4 line4) {
    }

    @AfterMapping
    protected void setQualityIndicator(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setPhaseID(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setFirstMotion(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setAmplitude(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void convertAmpByUnit(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setPeriodSeconds(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setAmpPhaseID(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void SetAmpInstrumentAndComponent(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setAngleOfIncidence(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setWeightingIndicator(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setBackAzimuthResidual(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setTravelTimeResidual(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setEpicentralDistanceToKm(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setAzimuthAtSourceFromDoubleToInt(@MappingTarget Line4 line4, Line4Entities line4Entities) {
    }
}
