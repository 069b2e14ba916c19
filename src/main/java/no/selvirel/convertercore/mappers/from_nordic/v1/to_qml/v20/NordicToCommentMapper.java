package no.selvirel.convertercore.mappers.from_nordic.v1.to_qml.v20;

import no.selvirel.seisanquakemljpa.models.quakeml.v20.helpers.resourcemetadata.Comment;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line3;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line5;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.Line6;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineI;
import no.selvirel.seisanquakemljpa.models.sfile.v1.lines.LineS;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.NullValueMappingStrategy;
import org.mapstruct.factory.Mappers;

@Mapper(
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        nullValueMappingStrategy = NullValueMappingStrategy.RETURN_NULL
)
public abstract class NordicToCommentMapper {

    public static NordicToCommentMapper INSTANCE = Mappers.getMapper(NordicToCommentMapper.class);

    public abstract Comment mapLine3ToComment(Line3 line3);

    public abstract Comment mapLine5ToComment(Line5 line5);

    public abstract Comment mapLine6ToComment(Line6 line6);

    public abstract Comment mapLineITOComment(LineI lineI);

    public abstract Comment mapLineSToComment(LineS lineS);

}
