package no.selvirel.convertercore.mappers.from_qml.v20.to_nordic;

import no.selvirel.convertercore.helpers.Line4Entities;
import no.selvirel.seisanquakemljpa.models.sfile.v2.lines.Line4Dto;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public abstract class Line4DtoMapper {

    public static Line4DtoMapper INSTANCE = Mappers.getMapper(Line4DtoMapper.class);

    public abstract Line4Dto mapLine4Dto(Line4Entities l4Entities);

    @AfterMapping
    protected void setStationComponentNetworkLocation(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setQualityIndicator(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setPhaseID(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setHourMinSec(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setParameterOne(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setParameterTwo(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setAgencyAndOperator(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setWeightingIndicator(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setAngleOfIncidence(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setResidual(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setEpicentralDistance(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }

    @AfterMapping
    protected void setAzimuthAtSource(@MappingTarget Line4Dto line4Dto, Line4Entities line4Entities) {
    }
}
